import os,re,json,collections,sys
ROOT='/work/main'
files=[]
for base in ('src/main/java','stubs'):
    for d,_,fs in os.walk(os.path.join(ROOT,base)):
        for f in fs:
            if f.endswith(('.kt','.java')): files.append(os.path.relpath(os.path.join(d,f),ROOT))
pkgof={}; decl=collections.defaultdict(set)  # fqn -> files
bypkg=collections.defaultdict(dict)  # pkg -> name -> set(files)
src={}
for f in files:
    s=open(os.path.join(ROOT,f),errors='replace').read()
    # one pass over strings, char literals and comments, so that a "//" in a string or a '"' doesn't derail the rest
    s2=re.sub(r'"""[\s\S]*?"""|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])\'|//[^\n]*|/\*[\s\S]*?\*/',
              lambda m: '' if m.group(0)[0]=='/' else '""',s)
    src[f]=s2
    m=re.search(r'^\s*package\s+([\w.]+)',s2,re.M); p=m.group(1) if m else ''
    pkgof[f]=p
    names={os.path.basename(f).split('.')[0]}
    if f.endswith('.kt'):
        for m in re.finditer(r'^(?:@\w+(?:\([^)]*\))?\s+)*(?:(?:public|private|internal|open|abstract|sealed|data|enum|annotation|inline|value|const|lateinit|suspend|operator|infix|external|fun)\s+)*(?:class|interface|object|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)',s2,re.M): names.add(m.group(1))
    for n in names:
        decl[p+'.'+n].add(f); bypkg[p].setdefault(n,set()).add(f)
edges={}
for f in files:
    s=src[f]; p=pkgof[f]; out=set()
    imported=set()
    for m in re.finditer(r'^\s*import\s+(?:static\s+)?([\w.]+)(?:\s+as\s+\w+)?',s,re.M):
        q=m.group(1); imported.add(q.split('.')[-1])
        while q:
            if q in decl: out|=decl[q]; imported.add(q.split('.')[-1]); break
            q=q.rpartition('.')[0]
    for m in re.finditer(r'^\s*import\s+([\w.]+)\.\*',s,re.M):
        wp=m.group(1)
        toks0=set(re.findall(r'\b[A-Za-z_]\w*\b',s))
        for n,fs in bypkg.get(wp,{}).items():
            if n in toks0: out|=fs
    body=re.sub(r'^\s*(import|package)\s+[^\n]*','',s,flags=re.M)
    toks=set(re.findall(r'\b[A-Za-z_]\w*\b',body))
    for n,fs in bypkg[p].items():
        if n in toks and n not in imported: out|=fs
    for m in re.finditer(r'\b((?:[a-z]\w*\.)+[A-Z]\w*)',body):
        q=m.group(1)
        if q in decl: out|=decl[q]
    out.discard(f); edges[f]=sorted(out)
json.dump(edges,open('/tmp/s3/deps/edges.json','w'))
print(len(files), sum(len(v) for v in edges.values()))
