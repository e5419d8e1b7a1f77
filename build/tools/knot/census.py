#!/usr/bin/env python3
# Census of what the build would hold if the knot joined: kotlinc + javac over the closure of the program's roots,
# the files in the build and stubs/ (with -a: the whole tree).
# Writes /tmp/s3/latest/{k.txt,j.txt} lines "path:line: message" (javac errors caused by Kotlin types dropped).
import os, re, subprocess, shutil, collections, time, sys
ROOT='/work/main'; W='/tmp/s3/w'; OUT='/tmp/s3/latest'
M2=os.path.expanduser('~/.m2/repository')
KC=':'.join(M2+p for p in ['/org/jetbrains/kotlin/kotlin-compiler/2.1.0/kotlin-compiler-2.1.0.jar','/org/jetbrains/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar','/org/jetbrains/kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar','/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar','/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar','/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar','/org/jetbrains/annotations/13.0/annotations-13.0.jar'])
COMPOSE=M2+'/org/jetbrains/kotlin/kotlin-compose-compiler-plugin/2.1.0/kotlin-compose-compiler-plugin-2.1.0.jar'
cp=open('/tmp/s3/cp.txt').read().strip(); RS=ROOT+'/build/app/target/generated-sources/r'
shutil.rmtree(W,ignore_errors=True)
ALL='-a' in sys.argv
held={l.strip() for l in open(ROOT+'/build/held-out.txt') if l.strip() and not l.startswith('#')}
inb=set(open('/tmp/s3/inbuild-head.txt').read().split())  # in the build at HEAD (checkpoint.sh); new files count as held
clo=set(open('/tmp/s3/deps/closure.txt').read().split())
files=[]
for base in ('src/main/java','stubs'):
    for d,_,fs in os.walk(os.path.join(ROOT,base)):
        for f in fs:
            if f.endswith('.kt') or f.endswith('.java'):
                r=os.path.relpath(os.path.join(d,f),ROOT)
                if not (ALL or r in clo or (r not in held and r in inb) or r.startswith('stubs/')): continue
                t=os.path.join(W,r); os.makedirs(os.path.dirname(t),exist_ok=True)
                shutil.copy(os.path.join(ROOT,r),t); files.append(r)
def rel(p):
    p=os.path.abspath(p.replace('file://',''))
    return p[len(W)+1:] if p.startswith(W+'/') else p
t0=time.time()
os.makedirs(W+'/kout',exist_ok=True)
r=subprocess.run(['java','-Xmx7g','-Xss16m','-cp',KC,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-d',W+'/kout','-cp',cp,'-jvm-target','17','-api-version','2.0','-nowarn','-no-stdlib','-no-reflect','-Xplugin='+COMPOSE,*[os.path.join(W,f) for f in files],RS],capture_output=True,text=True)
kl=[]
for line in (r.stdout+r.stderr).splitlines():
    m=re.match(r'^(\S+\.kt):(\d+):(\d+): error: (.*)',line)
    if m: kl.append(f'{rel(m.group(1))}:{m.group(2)}: {m.group(4)}')
    elif line.startswith('e: ') or (': error: ' in line and '.kt:' not in line): kl.append('__other__: '+line[:300])
kok=not kl and r.returncode==0
# kotlin-declared names
ktnames=set(); ktpk=set()
for f in files:
    if f.endswith('.kt'):
        src=open(os.path.join(ROOT,f),errors='replace').read()
        for m in re.finditer(r'^(?:[\w ]*\s)?(?:class|interface|object|typealias)\s+(\w+)',src,re.M): ktnames.add(m.group(1))
        ktnames.add(os.path.basename(f)[:-3]+'Kt')
        m=re.search(r'^package\s+([\w.]+)',src,re.M)
        if m: ktpk.add(m.group(1))
        m=re.search(r'@file:JvmName\("(\w+)"\)',src)
        if m: ktnames.add(m.group(1))
js=[os.path.join(W,f) for f in files if f.endswith('.java')]+[os.path.join(d,f) for d,_,fs in os.walk(RS) for f in fs if f.endswith('.java')]
open(W+'/jfiles','w').write('\n'.join(js))
os.makedirs(W+'/jout',exist_ok=True)
r=subprocess.run(['javac','-J-Xmx7g','-proc:none','-nowarn','-Xmaxerrs','200000','-XDshould-stop.ifError=FLOW','-d',W+'/jout','-cp',cp+':'+W+'/kout','-encoding','UTF-8','@'+W+'/jfiles'],capture_output=True,text=True)
jl=[]; cur=None; body=[]
def flush():
    if cur is None: return
    txt=' '.join(body)
    ids=set(re.findall(r'\b([A-Z]\w*)\b',txt))
    if ids & ktnames and not kok: return
    m=re.match(r'package ([\w.]+) does not exist',cur[2])
    if m and (m.group(1) in ktpk or any(m.group(1).endswith('.'+k.split('.')[-1]) or m.group(1)==k.split('.')[-1] for k in ())): return
    jl.append(f'{cur[0]}:{cur[1]}: {cur[2]}'+(' | '+' '.join(b.strip() for b in body[3:5]) if len(body)>3 else ''))
for line in (r.stdout+r.stderr).splitlines():
    m=re.match(r'^(\S+\.java):(\d+): error: (.*)',line)
    if m:
        flush(); cur=(rel(m.group(1)),m.group(2),m.group(3)); body=[line]
    elif cur is not None: body.append(line)
flush()
os.makedirs(OUT+'.new',exist_ok=True)
open(OUT+'.new/k.txt','w').write('\n'.join(kl)+'\n'); open(OUT+'.new/j.txt','w').write('\n'.join(jl)+'\n')
shutil.rmtree(OUT,ignore_errors=True); os.rename(OUT+'.new',OUT)
kf=len({l.split(':')[0] for l in kl}); jf=len({l.split(':')[0] for l in jl})
msg=f'{time.strftime("%H:%M")} {"kotlin ok " if kok else ""}{len(files)} files k={len(kl)} ({kf} files) j={len(jl)} ({jf} files) {time.time()-t0:.0f}s'
open('/tmp/s3/history.txt','a').write(msg+'\n'); print(msg)
