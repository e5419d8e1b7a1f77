import json,re,collections
E=json.load(open('/tmp/s3/deps/edges.json'))
roots=set()
for l in open('/work/shared/survey/jobs.md'):
    m=re.match(r'\| (Activity\*?|Service|Receiver|Authenticator|Provider|Worker|JobService|Activity \(base\))[^|]*\| `\w+` \| `([^`]+)`',l)
    if m and m.group(2) in E: roots.add(m.group(2))
for f in E:
    if re.search(r'features/utils/\w*Worker\w*\.(kt|java)$',f): roots.add(f)
roots|={'src/main/java/com/tallatia/tallatia/Tallatia.java','src/main/java/app/di/AppComponent.java'}
# classes the runtime loads by name: Room's generated databases (TallatiaDatabase_Impl...), the data-binding mappers
for f in E:
    if re.search(r'/com/tallatia/tallatia/app/data/db/\w+_Impl\.(kt|java)$', f) or f.endswith('DataBinderMapperImpl.java'): roots.add(f)
import collections as C; seen=set(roots); st=C.deque(sorted(roots)); parent={}
while st:
    f=st.popleft()
    vb=re.sub(r'\.(kt|java)$','_ViewBinding.java',f)  # ButterKnife.bind(this) loads the class's X_ViewBinding by name
    vb=[vb] if vb in E and 'ButterKnife.bind' in open('/work/main/'+f,errors='replace').read() else []
    for g in E.get(f,[])+vb:
        if g not in seen: seen.add(g); parent[g]=f; st.append(g)
hs={l.strip() for l in open('/work/main/build/held-out.txt') if l.strip() and not l.startswith('#')}
ec=collections.Counter(l.split(':')[0] for l in open('/tmp/s3/latest/k.txt').read().splitlines()+open('/tmp/s3/latest/j.txt').read().splitlines())
print('roots',len(roots),'closure',len(seen),'held in',len(hs&seen),'held out',len(hs-seen))
print('errors in',sum(c for f,c in ec.items() if f in seen),'outside',sum(c for f,c in ec.items() if f not in seen),'files in',sum(1 for f in ec if f in seen),'out',sum(1 for f in ec if f not in seen))
open('/tmp/s3/deps/closure.txt','w').write('\n'.join(sorted(seen))+'\n')
open('/tmp/s3/deps/outside-held.txt','w').write('\n'.join(sorted(hs-seen))+'\n')
json.dump(parent,open('/tmp/s3/deps/parent.json','w'))
